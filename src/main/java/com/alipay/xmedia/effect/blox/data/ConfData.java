/*
 * Pipeline graphs as JSON string constants. Each node names a functor and may list inputs and
 * outputs written as TYPE:name. A node reads what an earlier node wrote under the same name after
 * the colon, even when the type prefix differs, as with VIDEO:output1 feeding BUFFER:output1. Each
 * graph therefore runs in the listed order from a source node to a node with no outputs, which is
 * the sink.
 */
package com.alipay.xmedia.effect.blox.data;

public class ConfData {

    /**
     * Still-image chain: ImageSource to GLBufferLoader to LagacyFilterFunctor to
     * ImageCallBackFunctor, one stream name per hop, output1 through output3.
     */
    public static final String imageConfig =
            "{\"nodes\": [" +
                    "{\"functor\": \"ImageSource\"," +
                    "\"outputs\": [\"VIDEO:output1\"]}," +
                    "{\"functor\": \"GLBufferLoader\"," +
                    "\"inputs\": [\"BUFFER:output1\"]," +
                    "\"outputs\": [\"VIDEO:output2\"]}," +
                    "{\"functor\": \"LagacyFilterFunctor\"," +
                    "\"inputs\": [\"VIDEO:output2\"]," +
                    "\"outputs\": [\"VIDEO:output3\"]}," +
                    "{\"functor\": \"ImageCallBackFunctor\"," +
                    "\"inputs\": [\"DATA:output3\"]}" +
                    "]}";

    /**
     * Same shape as imageConfig, but it starts from BufferSource and ends in GLViewFunctor instead
     * of a callback.
     */
    public static final String videoConfig =
            "{\"nodes\": [" +
                    "{\"functor\": \"BufferSource\"," +
                    "\"outputs\": [\"VIDEO:output1\"]}," +
                    "{\"functor\": \"GLBufferLoader\"," +
                    "\"inputs\": [\"BUFFER:output1\"]," +
                    "\"outputs\": [\"VIDEO:output2\"]}," +
                    "{\"functor\": \"LagacyFilterFunctor\"," +
                    "\"inputs\": [\"VIDEO:output2\"]," +
                    "\"outputs\": [\"VIDEO:output3\"]}," +
                    "{\"functor\": \"GLViewFunctor\"," +
                    "\"inputs\": [\"VIDEO:output3\"]}" +
                    "]}";

    /**
     * Identical to videoConfig except that the middle filter is GL3DLutFilterFunctor.
     */
    public static final String videoConfigWithTemplate =
            "{\"nodes\": [" +
                    "{\"functor\": \"BufferSource\"," +
                    "\"outputs\": [\"VIDEO:output1\"]}," +
                    "{\"functor\": \"GLBufferLoader\"," +
                    "\"inputs\": [\"BUFFER:output1\"]," +
                    "\"outputs\": [\"VIDEO:output2\"]}," +
                    "{\"functor\": \"GL3DLutFilterFunctor\"," +
                    "\"inputs\": [\"VIDEO:output2\"]," +
                    "\"outputs\": [\"VIDEO:output3\"]}," +
                    "{\"functor\": \"GLViewFunctor\"," +
                    "\"inputs\": [\"VIDEO:output3\"]}" +
                    "]}";

    /**
     * Two ImageSource nodes, told apart only by their name field, feed separate branches.
     * GLSynthesizeFunctor then merges them; its first input, output1_3, is the LUT-filtered image
     * and mainIndex is 0. ImageCallBackFunctor receives the merged output4_1.
     */
    public static final String imageConfigWithTemplate =
            "{\"nodes\":[" +
                    // picture branch
                    "{\"functor\":\"ImageSource\",\"name\":\"pasterSource\",\"outputs\":[\"VIDEO:output2_1\"]}," +
                    "{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:output2_1\"],\"outputs\":[\"VIDEO:output2_2\"]}," +
                    // filter branch
                    "{\"functor\":\"ImageSource\",\"name\":\"imageSource\",\"outputs\":[\"VIDEO:output1_1\"]}," +
                    "{\"functor\":\"GLBufferLoader\",\"inputs\":[\"BUFFER:output1_1\"],\"outputs\":[\"VIDEO:output1_2\"]}," +
                    "{\"functor\":\"GL3DLutFilterFunctor\",\"inputs\":[\"VIDEO:output1_2\"],\"outputs\":[\"VIDEO:output1_3\"]}," +

                    "{\"functor\":\"GLSynthesizeFunctor\",\"options\":{\"mainIndex\":0},\"inputs\":[\"VIDEO:output1_3\",\"VIDEO:output2_2\"],\"outputs\":[\"VIDEO:output4_1\"]}," +
                    "{\"functor\":\"ImageCallBackFunctor\",\"inputs\":[\"DATA:output4_1\"]}"+
                    "]}";

}
