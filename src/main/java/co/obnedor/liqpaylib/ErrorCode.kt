/*
 * Error categories a LiqPay checkout can report to a caller.
 */
package co.obnedor.liqpaylib

enum class ErrorCode {
    io, inet_missing, need_non_ui_thread, checkout_canseled, need_permission
}
