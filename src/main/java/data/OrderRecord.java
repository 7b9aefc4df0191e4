/*
 * Declares OrderRecord in package data, a public class with an empty body.
 */
package data;

public class OrderRecord {}
