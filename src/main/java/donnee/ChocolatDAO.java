/*
 * Reads and writes rows of the chocolat table as Chocolat objects, each method getting a new
 * connection from BaseDeDonnees.getInstance(). Listing copies the nom and cacao columns, while
 * adding and updating bind nom, description and cacao as parameters.
 */
package donnee;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import modele.Chocolat;

public class ChocolatDAO {
	public List<Chocolat> listerChocolats(){
		List<Chocolat> chocolats =new ArrayList<Chocolat>();
		try (Connection basededonnees = BaseDeDonnees.getInstance().getConnexion()) {
			
			Statement requete = basededonnees.createStatement();
			// Only nom and cacao are copied into each Chocolat; id and description are not set
			// here.
			ResultSet curseur = requete.executeQuery("SELECT * FROM chocolat");
			

			while (curseur.next()) { 
				String nom = curseur.getString("nom");
				float cacao = curseur.getFloat("cacao");
				System.out.println("Le chocolat " + nom + " a " + cacao + "% de cacao");
				Chocolat chocolat = new Chocolat();
				chocolat.setNom(nom);
				chocolat.setCacao(cacao);
				chocolats.add(chocolat);
			}
			return  chocolats;
			
		}catch (SQLException e) {
			// An SQL error reaches the caller, which gets no partial
			// list.
			throw new RuntimeException(e);
		}
				
	}
	
	
	public void ajouterChocolat(Chocolat chocolat) {
		System.out.println("ChocolatDAO.ajouterChocolat()");
		System.out.println(chocolat.getNom());
		try (Connection basededonnees = BaseDeDonnees.getInstance().getConnexion()) {
			
			String SQL = "INSERT into chocolat(nom, description, cacao) VALUES(?,?,?)";
			System.out.println(SQL);
			
			PreparedStatement requete = basededonnees.prepareStatement(SQL);
			// Parameter indexes follow the column order nom, description, cacao in the SQL text.
			requete.setString(1, chocolat.getNom());
			requete.setObject(2, chocolat.getDescription());
			requete.setObject(3, chocolat.getCacao());
			requete.execute();
		}catch (SQLException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	public void modifierChocolat(Chocolat chocolat) {
		System.out.println("ChocolatDAO.modifierChocolat()");
		try (Connection basededonnees = BaseDeDonnees.getInstance().getConnexion()) {
			
			String SQL ="UPDATE chocolat SET nom = ?,description=?, cacao=? WHERE id = ?" ;
			System.out.println(SQL);
			
			PreparedStatement requete = basededonnees.prepareStatement(SQL);
			requete.setString(1, chocolat.getNom());
			requete.setObject(2, chocolat.getDescription());
			requete.setObject(3, chocolat.getCacao());
			// The id parameter picks the row; if no row has that id, nothing changes and no error
			// is raised.
			requete.setObject(4, chocolat.getId());
			requete.execute();
		}catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	
}
