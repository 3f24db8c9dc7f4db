// The series detail's favourite action under the name the decompiled screen builds it by (package U1).
package U1

typealias n_2 = app.ui.SeriesFavoriteAction
