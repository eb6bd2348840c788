/*
 * Immutable value for one stored script step: a long id, a step id, two status ints, artifact and
 * crystal counts and five artifact slots. Equality, hashing and the text form use all eleven
 * fields in declaration order, so instances with equal values are interchangeable as map keys or
 * set members.
 */
package app.script.dao;

public final class Script {

    public final long id;

    public final int stepId;

    /**
     * Stored as an int, not a boolean, so any int value is accepted and compared as is.
     */
    public final int isStepCompleted;

    public final int isShowModalCompleted;

    public final int countArtifacts;

    public final int countCrystals;

    /**
     * The five slots are separate fields, so equals and hashCode treat each one on its own;
     * countArtifacts is not computed from them in this class.
     */
    public final int artifact1;

    public final int artifact2;

    public final int artifact3;

    public final int artifact4;

    public final int artifact5;

    public Script(long id, int stepId, int isStepCompleted, int isShowModalCompleted, int countArtifacts, int countCrystals, int artifact1, int artifact2, int artifact3, int artifact4, int artifact5) {
        this.id = id;
        this.stepId = stepId;
        this.isStepCompleted = isStepCompleted;
        this.isShowModalCompleted = isShowModalCompleted;
        this.countArtifacts = countArtifacts;
        this.countCrystals = countCrystals;
        this.artifact1 = artifact1;
        this.artifact2 = artifact2;
        this.artifact3 = artifact3;
        this.artifact4 = artifact4;
        this.artifact5 = artifact5;
    }

    /**
     * Returns the same value as the public stepId field.
     */
    public final int getStepId() {
        return stepId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Script)) {
            return false;
        }
        Script other = (Script) o;
        // Returns false at the first differing field, checking in declaration order.
        if (id != other.id) {
            return false;
        }
        if (stepId != other.stepId) {
            return false;
        }
        if (isStepCompleted != other.isStepCompleted) {
            return false;
        }
        if (isShowModalCompleted != other.isShowModalCompleted) {
            return false;
        }
        if (countArtifacts != other.countArtifacts) {
            return false;
        }
        if (countCrystals != other.countCrystals) {
            return false;
        }
        if (artifact1 != other.artifact1) {
            return false;
        }
        if (artifact2 != other.artifact2) {
            return false;
        }
        if (artifact3 != other.artifact3) {
            return false;
        }
        if (artifact4 != other.artifact4) {
            return false;
        }
        return artifact5 == other.artifact5;
    }

    @Override
    public int hashCode() {
        // Base-31 fold over the eleven fields; with all fields 0 except artifact4 = 1 and
        // artifact5 = 2 the result is 1*31 + 2 = 33, and large values wrap on int overflow.
        return (((((((((Long.hashCode(id) * 31 + stepId) * 31 + isStepCompleted) * 31 + isShowModalCompleted) * 31
                + countArtifacts) * 31 + countCrystals) * 31 + artifact1) * 31 + artifact2) * 31 + artifact3) * 31
                + artifact4) * 31 + artifact5;
    }

    @Override
    public String toString() {
        // Fields appear in the text in constructor order.
        return new StringBuilder("Script(id=").append(id).append(", stepId=").append(stepId)
                .append(", isStepCompleted=").append(isStepCompleted).append(", isShowModalCompleted=")
                .append(isShowModalCompleted).append(", countArtifacts=").append(countArtifacts)
                .append(", countCrystals=").append(countCrystals).append(", artifact1=").append(artifact1)
                .append(", artifact2=").append(artifact2).append(", artifact3=").append(artifact3)
                .append(", artifact4=").append(artifact4).append(", artifact5=").append(artifact5).append(')')
                .toString();
    }
}
