/*
 * Example run from the README: "ajouter NOM DESCRIPTION CACAO" adds a chocolate,
 * "modifier ID NOM DESCRIPTION CACAO" modifies one; then the chocolates are listed.
 * The password is taken from the MOT_DE_PASSE environment variable.
 */
package exemple;

import donnee.BaseDeDonnees;
import donnee.ChocolatDAO;
import modele.Chocolat;

public class Exemple {
	public static void main(String[] arguments) {
		BaseDeDonnees.MOT_DE_PASSE = System.getenv("MOT_DE_PASSE");
		ChocolatDAO chocolatDAO = new ChocolatDAO();
		if (arguments.length > 3) {
			int i = arguments[0].equals("modifier") ? 2 : 1;
			Chocolat chocolat = new Chocolat();
			chocolat.setNom(arguments[i]);
			chocolat.setDescription(arguments[i + 1]);
			chocolat.setCacao(Float.parseFloat(arguments[i + 2]));
			if (i == 2) {
				chocolat.setId(Integer.parseInt(arguments[1]));
				chocolatDAO.modifierChocolat(chocolat);
			} else {
				chocolatDAO.ajouterChocolat(chocolat);
			}
		}
		chocolatDAO.listerChocolats();
	}
}
