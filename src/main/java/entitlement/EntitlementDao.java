package entitlement;

/** The name AppComponent gives the entitlement DAO (entitlementdao.EntitlementDao extends it). */
public interface EntitlementDao {
}
