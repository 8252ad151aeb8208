/*
 * Checks ToolsUtil's formatting helpers: money in hundredths, byte sizes in binary units, and unit
 * names.
 */
package com.hy2.shandian.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class ToolsUtilTest {
    @Test
    fun moneyIsInHundredthsWithTwoDecimals() {
        // Both the Int and Long overloads are covered; -500 keeps its sign as -5.00.
        assertEquals(listOf("123.45", "0.00", "15.30", "-5.00"), listOf(12345, 0, 1530, -500).map { ToolsUtil.getAmount(it) })
        assertEquals("288.00", ToolsUtil.getAmount(28800L))
    }

    @Test
    fun sizesStepUpAtEachWholeUnit() {
        val kb = 1024L
        // Units step by 1024 and change only at a whole unit, so 1023 KB stays in KB; GB is the
        // largest unit, so 1024^4 shows as 1024.00 GB; bytes have no decimals.
        assertEquals(listOf("0 B", "1023 B", "1.00 KB", "1.50 KB", "1023.00 KB", "1.00 MB", "300.00 MB", "1.00 GB", "1024.00 GB", "-5 B"),
            listOf(0, 1023, kb, 1536, 1023 * kb, kb * kb, 300 * kb * kb, kb * kb * kb, kb * kb * kb * kb, -5).map { ToolsUtil.getSize(it.toLong()) })
        assertEquals("100.00 GB", ToolsUtil.getSize(100 * kb * kb * kb))
    }

    @Test
    fun unitNamesAreChineseAndCaseSensitive() {
        // Matching is exact, so lower-case "month" and the unlisted "Week" both give an empty
        // string.
        assertEquals(listOf("年", "月", "天", "小时", "分钟", "秒", "", ""),
            listOf("Year", "Month", "Day", "Hour", "Minute", "Second", "month", "Week").map { ToolsUtil.getUnitTime(it) })
    }
}
