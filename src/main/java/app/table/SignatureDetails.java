package app.table;

import java.util.ArrayList;

/**
 * A class to hold signature data with a list of attachments
 */
public final class SignatureDetails {
	// The list of attachments for the signature
	private ArrayList attachments;

	// The user's full name
	private String name;

	// The trading name
	private String company;

	// The user's company email
	private String email;

	/**
	 * A class constructor
	 * @param name the user's name
	 * @param company the trading name
	 * @param email the user's company email
	 */
	public SignatureDetails(String name, String company, String email) {
		this.name = name;
		this.company = company;
		this.email = email;
		// The list starts empty and is never replaced, so getAttachments never returns null.
		this.attachments = new ArrayList();
	}
	
	/**
	 * Getter for name
	 * @return the name
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * Getter for company
	 * @return the company
	 */
	public final String getCompany() {
		return company;
	}
	
	/**
	 * Getter for email
	 * @return the email
	 */
	public final String getEmail() {
		return email;
	}
	
	/**
	 * Getter for attachments
	 * @return the attachments
	 */
	public final ArrayList getAttachments() {
		// Returns the live list, so callers add or remove attachments through it.
		return this.attachments;
	}
}
