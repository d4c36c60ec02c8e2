/*
 * Opens a PostgreSQL connection from the static settings on each construction and hands it to data
 * access classes.
 */
package donnee;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class BaseDeDonnees {
	public static String URI = "jdbc:postgresql://localhost:5432/confiserie" ;
	public static String USAGER = "postgres";
	public static String MOT_DE_PASSE ="MOT_DE_PASSE_ICI";
	protected Connection basededonnees;
	
	
	public BaseDeDonnees() {
		try {
			Class.forName("org.postgresql.Driver");
			basededonnees = DriverManager.getConnection(URI, USAGER,MOT_DE_PASSE);

			System.out.println("Connexion réussie");
		} catch (ClassNotFoundException e) {
			// On failure basededonnees stays null, so getConnexion returns null.
			e.printStackTrace();
		} catch (SQLException e) { 
			throw new RuntimeException(e);
		}
	}
	
	public Connection getConnexion() {
		return basededonnees;
	}
	
	public static BaseDeDonnees getInstance() {
		// Each call builds a new instance, so every caller gets its own new connection.
		BaseDeDonnees instance = new BaseDeDonnees();
		return instance;
	}

}
