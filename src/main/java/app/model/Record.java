/*
 * Empty common base that makes each model record type an Entity.
 */
package app.model;

public class Record implements Entity
{
}
