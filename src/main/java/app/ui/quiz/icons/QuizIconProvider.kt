package app.ui.quiz.icons

import plus.talnerio.R

/** The header icon and colour of each quiz, by quiz id (the quiz screens' headers read them). */
class QuizIconProvider {

    class QuizIcon(val iconRes: Int, val colorRes: Int)

    fun getIcons(): Map<Int, QuizIcon> =
        (3..13).associateWith { QuizIcon(R.drawable.quiz_icon, R.color.quiz_color) }
}
