/*
 * Builds a LegalEntity from one legal entity row plus a group-company flag, then resolves its
 * jurisdiction and registered address through LoaderCache. A single load can therefore run several
 * queries: the legal entity, its jurisdiction, its address and that address's country.
 */
package app.loader;

import app.model.Address;
import app.model.Entity;
import app.model.Jurisdiction;
import app.model.LegalEntity;

public final class LegalEntityLoader extends EntityLoader
{

  public LegalEntityLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
  }

  @Override
  protected final String entityName()
  {
    return "Legal Entity";
  }
  
  @Override
  protected final String selectByIdSql()
  {
    // The LEFT JOIN keeps the legal entity even when it has no group-company row. group_company is
    // 'Y' only when a row exists whose active_from is at or before now and whose active_to is null
    // or at or after now. If two such rows match, the entity comes back twice, both rows are
    // mapped, and load returns the first.
    return "SELECT le.*, IF(gc.legal_entity_id IS NULL, 'N', 'Y') AS group_company " +
           "FROM System.legal_entity_table AS le " +
           "LEFT JOIN System.group_company_table AS gc ON (gc.legal_entity_id = le.legal_entity_id AND gc.active_from <= NOW() AND (gc.active_to IS NULL OR gc.active_to >= NOW())) " +
           "WHERE le.legal_entity_id = ? ";
  }

  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    long             id;
    String           legalEntityName;
    String           shortName;
    long             jurisdictionId;
    long             legalEntityType;
    String           companyNumber;
    String           vatNumber;
    long             registeredAddressId;
    boolean          groupCompany;
    
    Jurisdiction     jurisdiction;
    Address          registeredAddress;
    
    id = database.readLongField(resultSet, "legal_entity_id");
    legalEntityName = database.readStringField(resultSet, "legal_entity_name");
    shortName = database.readStringField(resultSet, "short_name");
    jurisdictionId = database.readLongField(resultSet, "jurisdiction_id");
    legalEntityType = database.readLongField(resultSet, "legal_entity_type");
    companyNumber = database.readStringField(resultSet, "company_number");
    vatNumber = database.readStringField(resultSet, "vat_number");
    registeredAddressId = database.readLongField(resultSet, "registered_address");
    groupCompany = database.readBooleanField(resultSet, "group_company");
    
    // Both nested loads run while this row's result set is open, and a missing jurisdiction or
    // address makes the whole load fail.
    jurisdiction = getLoaders().jurisdiction(jurisdictionId);
    registeredAddress = getLoaders().address(registeredAddressId);
    
    return new LegalEntity(id, 
                           legalEntityName, 
                           shortName, 
                           jurisdiction, 
                           legalEntityType, 
                           companyNumber, 
                           vatNumber, 
                           registeredAddress,
                           groupCompany);
  }
}
