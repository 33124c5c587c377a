/*
 * Supplies a regex for names starting with S and digits; acceptance is left to BossFilter.
 */
package src.backend;

public class ShapesFilter extends BossFilter {
	
	/**
	 * "S3map" matches; "Sx1" does not, because a digit must follow S.
	 */
	private static final String PREFIX = "^(S)([0-9]+.*)"; // String for RegEx
	
	public String getPrefix() {
		super.getPrefix();
		return PREFIX;
	}
	
	public boolean accept(String filename) {
		return super.accept(filename);
	}

}
