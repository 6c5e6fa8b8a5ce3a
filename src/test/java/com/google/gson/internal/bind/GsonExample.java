/*
 * Reads a payment from JSON, writes it back and reads that output again, printing each step. The
 * console output shows how the name alternate, the inherited id and the custom amount serializer
 * behave across a round trip.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Round-trips a payment through the project's ReflectiveTypeAdapterFactory and TreeTypeAdapter:
 * a registered serializer writes the amount, the name is read under an alternate.
 */
public class GsonExample {

    static class Record {
        String id;
    }

    static class Payment extends Record {
        @SerializedName(value = "name", alternate = {"customer", "payer"})
        String name;
        BigDecimal amount;
    }

    public static void main(String[] args) {
        // Only a serializer is registered, so reading still uses Gson's built-in BigDecimal
        // handling, which accepts both the number 8075.3 and the string "8075.30". setScale(2)
        // without a rounding mode throws ArithmeticException for an amount needing more decimals,
        // such as 1.234.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BigDecimal.class, (JsonSerializer<BigDecimal>) (amount, type, context) ->
                        new JsonPrimitive(amount.setScale(2).toPlainString()))
                .create();

        // "customer" is an alternate name, so it fills name; id is bound through the superclass
        // Record.
        Payment payment = gson.fromJson("{\"id\":\"TXN1001\",\"customer\":\"Asha Kumar\",\"amount\":8075.3}", Payment.class);
        System.out.println("Read back: id=" + payment.id + ", name=" + payment.name + ", amount=" + payment.amount);
        // Writing uses only the primary name, so the output has "name", not "customer", and amount
        // as the string "8075.30".
        String json = gson.toJson(payment);
        System.out.println("JSON: " + json);
        // Prints 8075.30: the string keeps its two decimal places, unlike the first read's 8075.3.
        System.out.println("Read again: amount=" + gson.fromJson(json, Payment.class).amount);
    }
}
