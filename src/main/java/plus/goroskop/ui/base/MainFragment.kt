package plus.goroskop.ui.base

import app.ui.main.MainFragment2

/** The VIP gift screen's base fragment: the app's one base fragment, MainFragment2, under the name it imports. */
typealias MainFragment = MainFragment2
