package app.data.dao;

/**
 * Has no members; AddonDao2 implements it.
 */
public interface AddonDao {
}
