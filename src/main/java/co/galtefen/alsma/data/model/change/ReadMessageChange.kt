/*
 * Its fixed flags mark it as a change, and chatGroupId and amount are immutable values set at
 * construction.
 */
package co.galtefen.alsma.data.model.change

/**
 * Published when [amount] messages of the chat group [chatGroupId] were marked as read; an amount of
 * -1 means every message of the group.
 */
class ReadMessageChange(val chatGroupId: Long, val amount: Int) : IChange {

    override fun isCreate(): Boolean = false

    override fun isChange(): Boolean = true

    override fun isDelete(): Boolean = false
}
