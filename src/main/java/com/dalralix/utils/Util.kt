/*
 * Integer division rounded up, for Int and Long, by adding denominator minus one first.
 */
package com.dalralix.utils

class Util {

    companion object {
        fun ceilDivide(numerator: Int, denominator: Int): Int {
            // For example, 7 and 3 give (7 + 2) / 3 = 3.
            return (numerator + denominator - 1) / denominator
        }

        fun ceilDivide(numerator: Long, denominator: Long): Long {
            return (numerator + denominator - 1) / denominator
        }
    }
}
