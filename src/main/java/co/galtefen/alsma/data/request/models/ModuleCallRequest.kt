/*
 * Names a module and its optional field values for one module call.
 */
package co.galtefen.alsma.data.request.models

data class ModuleCallRequest(val moduleName: String, val fields: Map<String, Any>?)
