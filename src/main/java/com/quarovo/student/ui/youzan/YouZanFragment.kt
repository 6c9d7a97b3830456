/*
 * Subclass that adds nothing to its parent; YouZanCommonActivity creates it with the "url"
 * argument.
 */
package com.quarovo.student.ui.youzan

open class YouZanFragment : YouZanWebViewFragment()
