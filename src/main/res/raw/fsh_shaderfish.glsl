precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
uniform vec4 u_globalColor;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;
varying float v_light;

void main() {
    vec4 skin = texture2D(u_sampler0, v_texCoord0);
    vec4 caustic = texture2D(u_sampler1, v_texCoord1);
    gl_FragColor = vec4(skin.rgb * v_light * caustic.rgb, skin.a) * u_globalColor;
}
