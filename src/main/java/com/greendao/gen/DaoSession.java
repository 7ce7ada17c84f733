/*
 * Holds this session's single VideoFolderDao, built from a private copy of the master's config,
 * and hands it out through getVideoFolderDao.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorvonix.cleanmaster.bean.VideoFolder;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoFolderDaoConfig;

    private final VideoFolderDao videoFolderDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope gives this session its own entity cache instead of
        // sharing one with other sessions from the same master.
        videoFolderDaoConfig = daoConfigMap.get(VideoFolderDao.class).clone();
        videoFolderDaoConfig.initIdentityScope(type);

        videoFolderDao = new VideoFolderDao(videoFolderDaoConfig, this);

        // Lets session-level calls that take a VideoFolder find this DAO.
        registerDao(VideoFolder.class, videoFolderDao);
    }

    public VideoFolderDao getVideoFolderDao() {
        return videoFolderDao;
    }

}
