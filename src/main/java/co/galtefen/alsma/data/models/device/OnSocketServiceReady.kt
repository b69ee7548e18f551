/*
 * Type with no members, so its instances carry no data.
 */
package co.galtefen.alsma.data.models.device

class OnSocketServiceReady
