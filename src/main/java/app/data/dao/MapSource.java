/*
 * A marker interface with no members, implemented by MapDao.
 */
package app.data.dao;

public interface MapSource {
}
