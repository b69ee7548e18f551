/*
 * Maps short entity names onto model, response and agreement classes from several packages as type
 * aliases. An alias creates no new type, so each name and its target are fully interchangeable.
 * Targets come from both a models package and a separate model package, so the full path decides
 * which class a name means.
 */
package co.galtefen.alsma.data.database

/**
 * Names that SynergyDatabase's entity list uses for the entity classes stored in the app's
 * models; each table is the one SynergyDatabase_Impl creates for the class named here.
 */
typealias UserEntity = co.galtefen.alsma.data.models.User

typealias SynergyAttachment = co.galtefen.alsma.data.models.chat.ChatAttachment

typealias SynergyCall = co.galtefen.alsma.data.models.chat.Call

typealias SynergyStream = co.galtefen.alsma.data.models.chat.ChatStream

typealias SynergyStreamViewState = co.galtefen.alsma.data.models.chat.view.StreamViewState

typealias SynergyMessage = co.galtefen.alsma.data.models.chat.ChatMessage

typealias SynergyLastTimeOnline = co.galtefen.alsma.data.models.chat.LastTimeOnline

typealias SeanceStartEntity = co.galtefen.alsma.data.response.StartSeanceResponse

typealias SessionScopeEntity = co.galtefen.alsma.data.database.saveto.SaveToSessionScopeEntity

/** A network's terms record: community, product and network id. */
typealias SynergyNetworksEntity = co.galtefen.alsma.data.model.TermsAndConditionsData

typealias SynergyInstanceEntity = co.galtefen.alsma.data.model.InstanceAgreement

typealias StringResourceEntity = co.galtefen.alsma.data.models.ui_texts.StringResource

typealias TimeZoneEntity = co.galtefen.alsma.data.model.TimeZoneDictModel
