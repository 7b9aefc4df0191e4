// Stand-in for the maker's database library (co.steuart.database), not the real one: the project
// uses this class as a type only.
package co.steuart.database;

public class MSSQLConnection
{
}
