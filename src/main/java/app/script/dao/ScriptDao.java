/*
 * Declares data access for Script records: lookup by int id or step id, full and sorted listings,
 * a count by step, bulk insert, deletes, and update methods that take only int arguments and
 * return nothing.
 */
package app.script.dao;

import java.util.List;

public interface ScriptDao {

    /**
     * Takes an int although Script.id is a long.
     */
    Script getById(int id);

    List<Script> getAll();

    List<Script> getAllSorted();

    long countScripts(int stepId);

    Script findByStepId(int stepId);

    /**
     * Inserts a whole list in one call.
     */
    void insertAll(List<Script> reportScripts);

    void deleteAll();

    void deleteByStepId(int stepId);

    void setStepCompleted(int stepId, int artifact3);

    void setShowModalCompleted(int isStepCompleted, int isShowModalCompleted);

    void setStepCompleted2(int stepId, int artifact4);

    void setCountArtifacts(int stepId, int artifact1);

    void setCountCrystals(int stepId, int artifact2);

    void setArtifact(int stepId, int artifact5);

    void updateCrystals(int stepId, int isStepCompleted, int isShowModalCompleted);

    void updateArtifacts(int stepId, int isStepCompleted, int isShowModalCompleted, int countCrystals);

    void updateScript(int stepId, int isStepCompleted, int isShowModalCompleted, int countCrystals, int artifact1, int artifact2, int artifact3, int artifact4, int artifact5);

}
