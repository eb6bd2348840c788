/*
 * Declares the banner-table operations: single and bulk inserts, per-row show and click updates,
 * deletions, and lookups filtered by the shown flag and, for counts and single finds, also by
 * module.
 */
package app.banner3;

import java.util.List;

public interface BannerDao {
    long insert(Banner banner);

    void insertAll(List<Banner> banner);

    void updateShow(long id, boolean isShow, int showAt);

    void updateClick(long id, boolean isClick, int clickAt);

    void deleteById(long id);

    void deleteExpired(boolean isShow, int now);

    void deleteAll();

    long countByShow(boolean isShow, int module);

    Banner findFirstByShow(boolean isShow, int module);

    List<Banner> getAllByShow(boolean isShow);
}
