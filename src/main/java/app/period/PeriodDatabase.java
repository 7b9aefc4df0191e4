/*
 * Wraps a MySQL connection that also serves as the DatabaseReader for its own LoaderCache, and
 * decides which period database is active. open connects, passes the connection's username to the
 * cache and reads today's calendar row. selectPeriodDatabase turns a relative instruction into a
 * database name, using lookupPeriod to query the period tables by date, direction and offset. Both
 * of these rethrow failures through sneakyThrow, so checked exceptions reach callers undeclared.
 */
package app.period;

import co.steuart.database.MySQLConnection;

import java.util.GregorianCalendar;

import app.loader.DatabaseReader;
import app.loader.LoaderCache;

public final class PeriodDatabase extends MySQLConnection implements DatabaseReader
{
    /**
     * Built with this connection as its reader; open passes it the connected username.
     */
    private final LoaderCache periodLoader;

    public PeriodDatabase( String user, String password, String host, int port, String database )
    {
        super( user, password, host, port, database );
        periodLoader  = new LoaderCache( this, null );
    }

    @Override
    public final boolean open()
    {
        // A failed base open returns here, before the cache or any query is used.
        if( !super.open( ) ) return false;
        periodLoader.staffByUsername( getUsername( ) );

        String  query;
        int     result;
        int     promotional_year;
        int     promotional_period;
        int     fiscal_year;
        int     fiscal_period;
        int     calendar_year;
        int     calendar_week;

        // Matches the calendar row whose formatted_date is the server's current date; with no
        // match nothing is read, and either way the result set is closed and open returns true.
        query  = "SELECT promotional_year_number, promotional_period_number, fiscal_year_number, fiscal_period_number, fiscal_week_number FROM System.calendar_date_table AS c WHERE formatted_date = DATE(NOW())";
        result = openResultSet( query );
        if( resultSetNext( result ) )
        {
            promotional_year   = readIntField( result, "promotional_year_number"   );
            promotional_period = readIntField( result, "promotional_period_number" );
            fiscal_year        = readIntField( result, "fiscal_year_number"        );
            fiscal_period      = readIntField( result, "fiscal_period_number"      );
            calendar_year      = readIntField( result, "fiscal_year_number"        );
            calendar_week      = readIntField( result, "fiscal_week_number"        );
        }
        closeResultSet( result );
        return true;
    }

    public final boolean close()
    {
        try
        {
            PeriodDatabase linked = null;
            if( linked != null )
            {
                linked.close( );
            }
            // Any exception while closing is caught and reported as false rather than thrown.
            getConnection( ).close( );
            return true;
        }
        catch( Exception ignored )
        {
            return false;
        }
    }

    @Override
    public final boolean selectPeriodDatabase( int instruction )
    {
        try
        {
            String databaseName = "";

            // Values above 2 are rejected. 2 selects Pricing only when checkDatabaseExists returns
            // 2 for PricingDone, and 1 selects PricingDone on that same result and Pricing
            // otherwise.
            if ( instruction > 2 )
            {
                throw new Exception( "Future period database does not exist: " + instruction );
            }
            else if ( instruction == 2 )
            {
                if ( checkDatabaseExists( "PricingDone" ) == 2 )
                {
                    databaseName = "Pricing";
                }
                else
                {
                    throw new Exception( "Future period database does not exist: " + instruction );
                }
            }
            else if ( instruction == 1 )
            {
                databaseName = ( checkDatabaseExists( "PricingDone" ) == 2 ? "PricingDone" : "Pricing" );
            }
            else
            {
                StringBuilder builder = new StringBuilder( );

                // Zero and below name a dated database, using pp_dates at the current time: type 1
                // yields the year and type 0 the two-character period. So 0 picks the latest
                // period starting by now, and -1 picks the one before it.
                int    year_result = this.lookupPeriod( 1, 0, instruction, new GregorianCalendar( ) );
                int period_result = this.lookupPeriod( 0, 0, instruction, new GregorianCalendar( ) );

                builder.append( Integer.toString( year_result ) );
                builder.append( "_Period_"                      );
                // The name is the year, then _Period_, then leftPadNumber of the period at width
                // 2.
                builder.append( leftPadNumber( period_result, 2 ) );

                databaseName = builder.toString( );
            }

            this.setDB( databaseName );
            return true;
        }
        catch( Throwable thrown )
        {
            throw sneakyThrow( thrown );
        }
    }

    @SuppressWarnings("JpaQueryApiInspection")
    private int lookupPeriod( int type, int function, int instruction, GregorianCalendar chargeDate )
    {
        try
        {
            String queryString;
            String sortValue      = "DESC";
            String comparisonType = "<="  ;
            String fieldName      = "RIGHT(period, 2)";
            String tableName      = "pp_dates";

            int    resultSet;
            int       yearType = 1;
            int fpDatesFunction = 1;
            int wkDatesFunction = 3;
            int fyDatesFunction = 5;
            int      requested = instruction;

            if( type == yearType )
            {
                fieldName  = "LEFT(period, 4)";
            }

            // Function values 1, 3 and 5 select fp_dates, wk_dates and fy_dates; any other value
            // keeps pp_dates.
            if( function == fpDatesFunction )
            {
                tableName  = "fp_dates";
            }
            else if( function == wkDatesFunction )
            {
                tableName  = "wk_dates";
            }
            else if( function == fyDatesFunction )
            {
                tableName  = "fy_dates";
            }

            // Positive instructions count forward through periods starting after the date, so 1
            // becomes offset 0, the next period. Zero and negatives count back from the latest
            // period starting on or before the date, so -2 becomes offset 2.
            if( instruction > 0 )
            {
                sortValue      = "ASC";
                comparisonType = ">"  ;
                instruction   -= 1;
            }
            else
            {
                instruction    = 0 - instruction;
            }

            StringBuilder errorMessage = new StringBuilder( );

            StringBuilder queryBuilder = new StringBuilder( );
            queryBuilder.append( "SELECT " );
            queryBuilder.append( fieldName );
            queryBuilder.append( " AS result FROM " );
            queryBuilder.append( "System" );
            queryBuilder.append( '.' );
            queryBuilder.append( tableName );
            queryBuilder.append( " WHERE start_date " );
            queryBuilder.append( comparisonType );
            queryBuilder.append( " '"      );
            queryBuilder.append( getDateTime( chargeDate ) );
            queryBuilder.append( "' ORDER BY period " );
            queryBuilder.append( sortValue );
            queryBuilder.append( " LIMIT "  );
            // LIMIT offset, 1 returns at most the one row at that position in the sorted order.
            queryBuilder.append( instruction );
            queryBuilder.append( ", 1" );
            queryString = queryBuilder.toString( );
            resultSet   = openResultSet( queryString );
            if( resultSetNext( resultSet ) )
            {
                int    value =   readIntField( resultSet, "result" );

                closeResultSet( resultSet );
                return value;
            }
            else
            {
                // The message shows the instruction as it was passed in, before the offset change.
                errorMessage.append( "Failed to get period from " );
                errorMessage.append( tableName );
                errorMessage.append( " for instruction '"      );
                errorMessage.append( requested );
                errorMessage.append( '\''      );

                closeResultSet( resultSet );
                throw new Exception( errorMessage.toString( ) );
            }
        }
        catch( Throwable thrown )
        {
            throw sneakyThrow( thrown );
        }
    }

    //  Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        // T is erased, so the cast checks nothing and the throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw ( T ) thrown;
    }
}
