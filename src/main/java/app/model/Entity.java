package app.model;

/**
 * Anything a loader reads from one database row.
 */
public interface Entity
{
}
