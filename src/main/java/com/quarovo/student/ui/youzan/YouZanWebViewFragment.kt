package com.quarovo.student.ui.youzan

import androidx.fragment.app.Fragment

/**
 * The abstract base adds no members over Fragment.
 */
abstract class YouZanWebViewFragment : Fragment()
