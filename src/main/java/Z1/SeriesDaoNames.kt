// The series DAO under the name the decompiled composables use (package Z1).
package Z1

typealias i_2 = app.data.channel.SeriesDao
