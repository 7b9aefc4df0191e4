package app.table;

/**
 * Holds a name, label and score, fixed after construction.
 */
public final class ScoreEntry {
	private String name;
	private String label;
	private double score;

	public ScoreEntry(String name,String label,double score) {
		this.name = name;
		this.label = label;
		this.score = score;
	}

	public final String getName() {
		return name;
	}

	public final String getLabel() {
		return label;
	}

	public final double getScore() {
		return score;
	}
}
