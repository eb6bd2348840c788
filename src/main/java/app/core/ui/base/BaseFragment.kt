package app.core.ui.base

import app.ui.main.MainFragment2

/** The paywalls' base fragment: the app's one base fragment, MainFragment2, under the name they import. */
typealias BaseFragment = MainFragment2
