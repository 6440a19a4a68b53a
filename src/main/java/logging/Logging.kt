package logging

import app.media.XmlUtils

/** Logs the value with the app's default tag and level. */
fun logMessage(value: Any) = XmlUtils.logMessage(value.toString(), null, 6)
