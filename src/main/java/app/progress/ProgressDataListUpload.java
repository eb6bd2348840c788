/*
 * One step's progress record sent in an upload, holding only ints that Gson writes under
 * snake_case keys such as step_id and artifact_1. Instances are immutable, and toString, equals
 * and hashCode all cover the same ten fields in declaration order. Two records with equal fields
 * are therefore interchangeable as map keys and in list comparisons.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

public final class ProgressDataListUpload {
    @SerializedName("step_id")
    public final int stepId;
    /**
     * Flags such as is_step_completed are ints rather than booleans, so the JSON carries numbers;
     * the code places no range on them.
     */
    @SerializedName("is_step_completed")
    public final int isStepCompleted;
    @SerializedName("is_show_modal_completed")
    public final int isShowModalCompleted;
    @SerializedName("count_artifacts")
    public final int countArtifacts;
    @SerializedName("count_crystals")
    public final int countCrystals;
    @SerializedName("artifact_1")
    public final int artifact1;
    @SerializedName("artifact_2")
    public final int artifact2;
    @SerializedName("artifact_3")
    public final int artifact3;
    @SerializedName("artifact_4")
    public final int artifact4;
    @SerializedName("artifact_5")
    public final int artifact5;

    /**
     * Argument order matches field order, and all ten are ints, so swapping two arguments still
     * compiles and sends the values under the wrong keys.
     */
    public ProgressDataListUpload(int stepId, int isStepCompleted, int isShowModalCompleted, int countArtifacts, int countCrystals, int artifact1, int artifact2, int artifact3, int artifact4, int artifact5) {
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

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProgressDataListUpload(stepId=").append(this.stepId).append(", isStepCompleted=").append(this.isStepCompleted).append(", isShowModalCompleted=").append(this.isShowModalCompleted).append(", countArtifacts=").append(this.countArtifacts).append(", countCrystals=").append(this.countCrystals).append(", artifact1=").append(this.artifact1).append(", artifact2=").append(this.artifact2).append(", artifact3=").append(this.artifact3).append(", artifact4=").append(this.artifact4).append(", artifact5=").append(this.artifact5).append(")");
        return builder.toString();
    }

    /**
     * Horner-style fold: each step multiplies by 31 and adds the next field. For stepId 2 and
     * isStepCompleted 1 the first step gives 2*31+1 = 63, and isShowModalCompleted 0 then gives
     * 63*31 = 1953. Over ten fields the product overflows for modest values and wraps in int
     * arithmetic, which still yields a consistent hash.
     */
    public int hashCode() {
        int stepHash = this.stepId;
        int hash = stepHash * 31 + this.isStepCompleted;
        hash = hash * 31 + this.isShowModalCompleted;
        hash = hash * 31 + this.countArtifacts;
        hash = hash * 31 + this.countCrystals;
        hash = hash * 31 + this.artifact1;
        hash = hash * 31 + this.artifact2;
        hash = hash * 31 + this.artifact3;
        hash = hash * 31 + this.artifact4;
        hash = hash * 31 + this.artifact5;
        return hash;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressDataListUpload) {
                ProgressDataListUpload that = (ProgressDataListUpload) other;
                if (this.stepId == that.stepId && this.isStepCompleted == that.isStepCompleted && this.isShowModalCompleted == that.isShowModalCompleted && this.countArtifacts == that.countArtifacts && this.countCrystals == that.countCrystals && this.artifact1 == that.artifact1 && this.artifact2 == that.artifact2 && this.artifact3 == that.artifact3 && this.artifact4 == that.artifact4 && this.artifact5 == that.artifact5) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
