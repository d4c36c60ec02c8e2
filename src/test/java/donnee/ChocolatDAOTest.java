/*
 * Runs each job of the data layer against the real confiserie database; the password comes from
 * the MOT_DE_PASSE environment variable, as in the example.
 */
package donnee;

import static org.junit.Assert.*;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

import modele.Chocolat;

/**
 * Tests ChocolatDAO against the live confiserie database, reaching it through BaseDeDonnees, whose
 * URI and password are static fields shared by every test. Each instance gets a name made distinct
 * by System.nanoTime, so rows from earlier runs don't match its queries. requete runs raw SQL for
 * setup and checks, chocolat builds the objects passed in, and echoue checks that a job throws
 * once a setting has been broken, then restores the settings.
 */
public class ChocolatDAOTest {
	ChocolatDAO chocolatDAO = new ChocolatDAO();
	String nom = "Test " + System.nanoTime();
	/**
	 * Saved when the class loads so that echoue can restore it after a test rewrites the database
	 * name.
	 */
	static final String URI = BaseDeDonnees.URI;

	@BeforeClass
	public static void configurer() {
		BaseDeDonnees.MOT_DE_PASSE = System.getenv("MOT_DE_PASSE");
	}

	static ResultSet requete(String SQL, Object... valeurs) throws SQLException {
		PreparedStatement requete = BaseDeDonnees.getInstance().getConnexion().prepareStatement(SQL);
		for (int i = 0; i < valeurs.length; i++)
			requete.setObject(i + 1, valeurs[i]);
		ResultSet curseur = requete.executeQuery();
		// The cursor is moved to the first row so callers can read it at once.
		curseur.next();
		return curseur;
	}

	static Chocolat chocolat(int id, String nom, String description, float cacao) {
		Chocolat chocolat = new Chocolat();
		chocolat.setId(id);
		chocolat.setNom(nom);
		chocolat.setDescription(description);
		chocolat.setCacao(cacao);
		return chocolat;
	}

	// The job must throw, with the settings changed just before; they are put back after.
	static void echoue(Runnable job) {
		try {
			job.run();
			// fail throws an AssertionError, which is not a RuntimeException, so it escapes the
			// catch and the test fails.
			fail();
		} catch (RuntimeException e) {
		} finally {
			BaseDeDonnees.URI = URI;
			// Reapplies the environment password, undoing "faux" from the connexion test.
			configurer();
		}
	}

	@Test
	public void connexion() {
		assertNotNull(BaseDeDonnees.getInstance().getConnexion());
		BaseDeDonnees.MOT_DE_PASSE = "faux";
		echoue(BaseDeDonnees::getInstance);
	}

	@Test
	public void fermeture() throws Exception {
		String SQL = "SELECT count(*) FROM pg_stat_activity WHERE datname = 'confiserie'";
		int avant = requete(SQL).getInt(1);
		chocolatDAO.listerChocolats();
		chocolatDAO.ajouterChocolat(chocolat(0, nom, "", 0));
		chocolatDAO.modifierChocolat(chocolat(0, nom, "", 0));
		Thread.sleep(200);
		// After three DAO calls and a wait for closed sessions to leave pg_stat_activity, at most
		// one extra session is allowed: 4 before allows up to 5.
		assertTrue(requete(SQL).getInt(1) <= avant + 1);
	}

	@Test
	public void ajouter() throws SQLException {
		chocolatDAO.ajouterChocolat(chocolat(0, nom, "noir", 70.5f));
		ResultSet curseur = requete("SELECT * FROM chocolat WHERE nom = ?", nom);
		assertEquals("noir", curseur.getString("description"));
		assertEquals(70.5f, curseur.getFloat("cacao"), 0);

		BaseDeDonnees.URI = URI.replace("confiserie", "postgres");
		echoue(() -> chocolatDAO.ajouterChocolat(chocolat(0, nom, "", 0)));
	}

	@Test
	public void lister() throws SQLException {
		requete("INSERT INTO chocolat(nom, cacao) VALUES(?, 55.5) RETURNING id", nom);
		assertTrue(chocolatDAO.listerChocolats().stream()
				.anyMatch(c -> c.getNom().equals(nom) && c.getCacao() == 55.5f));
	}

	@Test
	public void modifier() throws SQLException {
		// RETURNING id makes the insert yield a row, so executeQuery can read the new id.
		int id = requete("INSERT INTO chocolat(nom) VALUES('avant') RETURNING id").getInt("id");
		chocolatDAO.modifierChocolat(chocolat(id, nom, "au lait", 35));
		ResultSet curseur = requete("SELECT * FROM chocolat WHERE id = ?", id);
		assertEquals(nom, curseur.getString("nom"));
		assertEquals("au lait", curseur.getString("description"));
		assertEquals(35, curseur.getFloat("cacao"), 0);

		// Id -1 matches no row, so nothing is updated and nothing is inserted, as the next two
		// checks confirm.
		chocolatDAO.modifierChocolat(chocolat(-1, nom + " aucun", "aucun", 0));
		assertEquals(nom, requete("SELECT nom FROM chocolat WHERE id = ?", id).getString("nom"));
		assertEquals(0, requete("SELECT count(*) FROM chocolat WHERE nom = ?", nom + " aucun").getInt(1));

		BaseDeDonnees.URI = URI.replace("confiserie", "postgres");
		echoue(() -> chocolatDAO.modifierChocolat(chocolat(id, nom, "", 0)));
	}
}
