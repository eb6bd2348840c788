package app.script.dao;

import java.util.List;

public interface ScriptDao {

    Script getById(int id);

    List<Script> getAll();

    List<Script> getAllSorted();

    long countScripts(int stepId);

    Script findByStepId(int stepId);

    void insertAll(List<Script> reportScripts);

    void deleteAll();

    void deleteByStepId(int stepId);

    void setStepCompleted(int stepId, int isStepCompleted);

    void setShowModalCompleted(int stepId, int isShowModelCompleted);

    void setStepCompleted2(int stepId, int isStepCompleted);

    void setCountArtifacts(int stepId, int countArtifacts);

    void setCountCrystals(int stepId, int countCrystals);

    void setArtifact(int stepId, int artificatId);

    void updateCrystals(int stepId, int countCrystals, int countArtifacts);

    void updateArtifacts(int stepId, int artifact1, int artifact2, int artifact3);

    void updateScript(int stepId, int isStepCompleted, int isShowModalCompleted, int countArtifacts, int countCrystals, int artifact1, int artifact2, int artifact3, int artifact4);

}
