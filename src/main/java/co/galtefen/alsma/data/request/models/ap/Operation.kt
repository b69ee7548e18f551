/*
 * Enumerates the three access point operations, each with the lowercase name it is sent with; from
 * maps text back to a constant, e.g. " Write " gives WRITE and "delete" gives null.
 */
package co.galtefen.alsma.data.request.models.ap

/**
 *  access point operation, sent in lower case ("new", "read", "write")
 */
enum class Operation(private val operationName: String) {
    NEW("new"),
    READ("read"),
    WRITE("write");

    fun getOperationName(): String = operationName

    companion object {
        /**
         *  operation by its name, case and surrounding spaces ignored; null for an unknown name
         */
        fun from(value: String): Operation? =
            values().firstOrNull { it.operationName.equals(value.trim(), ignoreCase = true) }
    }
}
