package plus.goroskop.ui.dialog

import app.ui.modal.InternetErrorModal

/** The retry dialog the VIP gift screen shows offline: the app's one internet error modal, under the name it imports. */
typealias RetryDialog = InternetErrorModal
