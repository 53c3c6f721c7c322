/*
 * Builds one DAO for each of the seven entities when constructed, using the configs registered in
 * DaoMaster, and hands them out through getters. Each config is cloned and given a new identity
 * scope of the requested type, so this session's cache is its own and clearing it does not touch
 * other sessions. Each entity class is registered against its DAO, so the base class's generic
 * insert, load and delete calls find the right DAO from an object's class. clear empties every
 * identity scope, after which loads build new objects instead of returning cached ones.
 */
package com.brirelin.mobile.ecodm.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO of each entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear can reach each identity scope later.
     */
    private final DaoConfig chauffeurDaoConfig;
    private final DaoConfig demandeDaoConfig;
    private final DaoConfig docDemandeDaoConfig;
    private final DaoConfig logEcoMobileDaoConfig;
    private final DaoConfig paramEcodmDaoConfig;
    private final DaoConfig serviceDemandeDaoConfig;
    private final DaoConfig typeDemandeDaoConfig;

    private final ChauffeurDao chauffeurDao;
    private final DemandeDao demandeDao;
    private final DocDemandeDao docDemandeDao;
    private final LogEcoMobileDao logEcoMobileDao;
    private final ParamEcodmDao paramEcodmDao;
    private final ServiceDemandeDao serviceDemandeDao;
    private final TypeDemandeDao typeDemandeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class DaoMaster never registered, and the clone call would
        // then throw; clone followed by initIdentityScope gives this session a new scope of the
        // requested type.
        chauffeurDaoConfig = daoConfigMap.get(ChauffeurDao.class).clone();
        chauffeurDaoConfig.initIdentityScope(type);
        chauffeurDao = new ChauffeurDao(chauffeurDaoConfig, this);
        // Maps Chauffeur.class to this DAO for AbstractDaoSession's generic methods such as
        // insert(entity).
        registerDao(Chauffeur.class, chauffeurDao);

        demandeDaoConfig = daoConfigMap.get(DemandeDao.class).clone();
        demandeDaoConfig.initIdentityScope(type);
        demandeDao = new DemandeDao(demandeDaoConfig, this);
        registerDao(Demande.class, demandeDao);

        docDemandeDaoConfig = daoConfigMap.get(DocDemandeDao.class).clone();
        docDemandeDaoConfig.initIdentityScope(type);
        docDemandeDao = new DocDemandeDao(docDemandeDaoConfig, this);
        registerDao(DocDemande.class, docDemandeDao);

        logEcoMobileDaoConfig = daoConfigMap.get(LogEcoMobileDao.class).clone();
        logEcoMobileDaoConfig.initIdentityScope(type);
        logEcoMobileDao = new LogEcoMobileDao(logEcoMobileDaoConfig, this);
        registerDao(LogEcoMobile.class, logEcoMobileDao);

        paramEcodmDaoConfig = daoConfigMap.get(ParamEcodmDao.class).clone();
        paramEcodmDaoConfig.initIdentityScope(type);
        paramEcodmDao = new ParamEcodmDao(paramEcodmDaoConfig, this);
        registerDao(ParamEcodm.class, paramEcodmDao);

        serviceDemandeDaoConfig = daoConfigMap.get(ServiceDemandeDao.class).clone();
        serviceDemandeDaoConfig.initIdentityScope(type);
        serviceDemandeDao = new ServiceDemandeDao(serviceDemandeDaoConfig, this);
        registerDao(ServiceDemande.class, serviceDemandeDao);

        typeDemandeDaoConfig = daoConfigMap.get(TypeDemandeDao.class).clone();
        typeDemandeDaoConfig.initIdentityScope(type);
        typeDemandeDao = new TypeDemandeDao(typeDemandeDaoConfig, this);
        registerDao(TypeDemande.class, typeDemandeDao);

    }

    /**
     * Only drops cached objects; no rows change. Without it, a row changed by raw SQL still loads
     * as the object cached earlier in this session.
     */
    public void clear() {
        chauffeurDaoConfig.clearIdentityScope();
        demandeDaoConfig.clearIdentityScope();
        docDemandeDaoConfig.clearIdentityScope();
        logEcoMobileDaoConfig.clearIdentityScope();
        paramEcodmDaoConfig.clearIdentityScope();
        serviceDemandeDaoConfig.clearIdentityScope();
        typeDemandeDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call, bound to this session's identity scope.
     */
    public ChauffeurDao getChauffeurDao() {
        return chauffeurDao;
    }

    public DemandeDao getDemandeDao() {
        return demandeDao;
    }

    public DocDemandeDao getDocDemandeDao() {
        return docDemandeDao;
    }

    public LogEcoMobileDao getLogEcoMobileDao() {
        return logEcoMobileDao;
    }

    public ParamEcodmDao getParamEcodmDao() {
        return paramEcodmDao;
    }

    public ServiceDemandeDao getServiceDemandeDao() {
        return serviceDemandeDao;
    }

    public TypeDemandeDao getTypeDemandeDao() {
        return typeDemandeDao;
    }

}
