/*
 * Converts LoginRequest to and from a JSON object with the keys user, password, encryptedPassword,
 * kid and token, where token maps to loginToken. fromJson marks each key it sees in a bit mask. If
 * all five keys appeared, it calls the plain constructor; otherwise it calls a cached synthetic
 * constructor so that LoginRequest's own defaults fill the missing ones. toJson writes all five
 * keys in a fixed order.
 */
package io.renbeza.sdk.internal.rest.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonDataExceptions
import text.StringResources
import java.lang.reflect.Constructor

class LoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginRequest>() {

  /**
   * The order of these names sets the indices that selectName returns, and the cases in fromJson
   * depend on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "password",
      "encryptedPassword", "kid", "token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "user")

  /**
   * Set on the first read that needs defaults; concurrent first calls may each look it up, and the
   * last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<LoginRequest>? = null

  override fun fromJson(reader: JsonReader): LoginRequest {
    var user: String? = null
    var password: String? = null
    var encryptedPassword: String? = null
    var kid: String? = null
    var loginToken: String? = null
    // Bit n (0 to 4) stays set while the nth key is absent. Seeing the key clears its bit even
    // when the value is an explicit null, and a repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          encryptedPassword = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          kid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          loginToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffe0 only when all five low bits were cleared. Example: JSON with just
    // user and password leaves 0xfffffffc, so the else branch runs and encryptedPassword, kid and
    // loginToken get their constructor defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      LoginRequest(
          user,
          password,
          encryptedPassword,
          kid,
          loginToken
      )
    } else {
      val localConstructor: Constructor<LoginRequest> = this.constructorRef ?:
          LoginRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, JsonDataExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells Kotlin's synthetic constructor which defaults to apply, and the trailing
      // null fills its marker parameter.
      localConstructor.newInstance(
          user,
          password,
          encryptedPassword,
          kid,
          loginToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableStringAdapter.toJson(writer, value_.user)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("encryptedPassword")
    nullableStringAdapter.toJson(writer, value_.encryptedPassword)
    writer.name("kid")
    nullableStringAdapter.toJson(writer, value_.kid)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.loginToken)
    writer.endObject()
  }

  override fun toString(): String = StringResources.adapterName(34, "LoginRequest")
}
