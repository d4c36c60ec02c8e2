/*
 * A row of the chocolat table: its id, nom, description and cacao percentage.
 */
package modele;

public class Chocolat {
	protected int id;
	protected String nom;
	protected String description;
	protected float cacao;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNom() {
		return nom;
	}
	public void setNom(String nom) {
		this.nom = nom;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public float getCacao() {
		return cacao;
	}
	public void setCacao(float cacao) {
		this.cacao = cacao;
	}
}
