package app.data.dao;

/**
 * Has no members; AddonDao_Impl implements it.
 */
public interface AddonDao {
}
