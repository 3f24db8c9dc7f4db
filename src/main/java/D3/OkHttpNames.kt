// OkHttp under the name the first commit's series file imports (package D3).
package D3

typealias r_2 = okhttp3.Headers
