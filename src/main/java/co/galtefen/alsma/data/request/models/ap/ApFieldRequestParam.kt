package co.galtefen.alsma.data.request.models.ap

/**
 *  fields request parameter model
 */

interface ApFieldRequestParam {
}
