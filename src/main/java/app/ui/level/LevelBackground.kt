package app.ui.level

import plus.talnerio.R

/** The artifact pictures of one level of the progress map (slots 1..5; 0 where the level has fewer). */
class LevelBackground(
    @JvmField val background1: Int,
    @JvmField val background2: Int = 0,
    @JvmField val background3: Int = 0,
    @JvmField val background4: Int = 0,
    @JvmField val background5: Int = 0
)

/** The artifact pictures of the levels 3..9 of the progress map, keyed by the Script step id. */
class LevelBackgroundFactory {
    fun build(): Map<Int, LevelBackground> = mapOf(
        3 to LevelBackground(R.drawable.script_artifact_3_1),
        4 to LevelBackground(R.drawable.script_artifact_4_1, R.drawable.script_artifact_4_2),
        5 to LevelBackground(R.drawable.script_artifact_5_1, R.drawable.script_artifact_5_2),
        6 to LevelBackground(R.drawable.script_artifact_6_1, R.drawable.script_artifact_6_2),
        7 to LevelBackground(R.drawable.script_artifact_7_1, R.drawable.script_artifact_7_2, R.drawable.script_artifact_7_3),
        8 to LevelBackground(R.drawable.script_artifact_8_1, R.drawable.script_artifact_8_2, R.drawable.script_artifact_8_3),
        9 to LevelBackground(
            R.drawable.script_artifact_9_1, R.drawable.script_artifact_9_2, R.drawable.script_artifact_9_3,
            R.drawable.script_artifact_9_4, R.drawable.script_artifact_9_5
        )
    )
}
