package co.galtefen.alsma.data.models.device

import co.galtefen.alsma.data.model.StructuredTableItem

/**
 * A view or an item named by its id, as a scanned QR code carries them ("view_info", "items"); the
 * items are parsed and shown like the list's own items.
 */
class SimpleIdModel : StructuredTableItem()
