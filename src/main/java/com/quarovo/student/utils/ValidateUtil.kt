package com.quarovo.student.utils

import java.util.regex.Pattern

object ValidateUtil {

    /**
     * 是否含有中文
     */
    fun isContainChinese(str: String?): Boolean {
        if (str != null) {
            val p = Pattern.compile("[\u4e00-\u9fa5]")
            val m = p.matcher(str)
            return m.find()
        }
        return false
    }

    /**
     * 验证中文姓名
     * 此时不区分少数民族间隔号，包含"·&#8226;"都为true
     * 中文汉字&#19968-&#40869
     */
    fun isLegalName(name: String?): Boolean {
        if (name != null) {
            // When a dot is present, exactly one · or • must join two non-empty runs of those
            // characters, so a second separator fails.
            return if (name.contains("·") || name.contains("\u2022")) Regex("^[\u4e00-\u9fa5]+[·•][\u4e00-\u9fa5]+$").containsMatchIn(name) else Regex("^[\u4e00-\u9fa5]+$").containsMatchIn(name)
        }
        return false
    }

    /**
     * 验证身份证
     * 验证数字和x不区分大小写
     */
    fun isLegalIdCard(idCard: String?): Boolean {
        if (idCard != null) {
            // Only length and characters are checked: 15 digits, or 17 digits followed by a digit
            // or X.
            return Regex("(^[0-9]{15}$)|(^[0-9]{17}([0-9]|X)\$)", RegexOption.IGNORE_CASE).containsMatchIn(idCard)
        }
        return false
    }
}
