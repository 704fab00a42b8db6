package com.weltatra.feretoplan.cekopafik.database;

import a.r.d_2;

import app.data.dao.AddonDao;
import app.data.dao.MapSource;

/**
 * One accessor per DAO. The implementation creates each once per instance.
 */
public abstract class SourcesDatabase extends d_2 {

    public abstract AddonDao addonDao();
    public abstract MapSource mapDao();
}
