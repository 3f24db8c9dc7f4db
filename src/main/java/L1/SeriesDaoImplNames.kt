// The series DAO implementation's database under the name the decompiled composables read it by (package L1).
package L1

import androidx.room.RoomDatabase
import app.dao.SeriesDaoImpl

val SeriesDaoImpl.a: RoomDatabase get() = database
