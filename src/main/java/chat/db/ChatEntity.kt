package chat.db

import app.cash.sqldelight.ColumnAdapter
import app.chat2.MessageEntity

/** The chatEntity table's column adapters: its messages column holds the list as text. */
class ChatEntity private constructor() {
    class Adapter(val messagesAdapter: ColumnAdapter<List<MessageEntity>, String>)
}
