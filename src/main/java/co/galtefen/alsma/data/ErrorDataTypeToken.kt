package co.galtefen.alsma.data

import co.galtefen.alsma.data.error.data.IErrorData
import com.google.gson.reflect.TypeToken

// Gson type for maps of error data keyed by name
class ErrorDataTypeToken : TypeToken<Map<String, IErrorData>>()
